package com.welvenix.funopenblindbox.events;

/**
 * Posted when a WeChat share ends. Has no fields.
 */
public class ShareResultEvent {
}
