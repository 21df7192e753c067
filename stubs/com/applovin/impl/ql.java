package com.applovin.impl;

/**
 * Stand-in for the AppLovin SDK's internal ad response (not served): the SDK is absent, so no ad
 * response ever arrives and none is built.
 */
public abstract class ql {
}
