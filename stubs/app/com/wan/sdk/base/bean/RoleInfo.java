/*
 * A plain holder of strings that MmGame.setRoleInfo keeps as the last role, beside the event type
 * passed with it.
 */
package com.wan.sdk.base.bean;

// Stand-in for the "wan" channel SDK (no registry serves it): role info.
public class RoleInfo {
    public String balance;
    public String partyName;
    public String roleId;
    public String roleLevel;
    public String roleName;
    public String vip;
    public String zoneId;
    public String zoneName;
    public String createTime;
    public String levelTime;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLevelTime(String levelTime) {
        this.levelTime = levelTime;
    }
}
