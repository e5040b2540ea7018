package com.wan.sdk.base.impl;

// Stand-in for the "wan" channel SDK (no registry serves it): role event types.
public class RoleImpl {
    public static final String TYPE_ROLE_CREATE = "createRole";
    public static final String TYPE_ROLE_ENTER = "enterServer";
    public static final String TYPE_ROLE_LEVEL_UP = "levelUp";
}
