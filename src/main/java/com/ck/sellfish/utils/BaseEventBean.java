package com.ck.sellfish.utils;

/**
 * Event handed to BaseActivity.onEventBus.
 */
public class BaseEventBean {
}
