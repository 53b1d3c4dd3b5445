package cn.beecloud.async;

/** Stand-in for the BeeCloud payment SDK (not served here): the base of its results. */
public class BCResult {
}
