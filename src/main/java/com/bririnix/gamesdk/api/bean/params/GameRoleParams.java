/*
 * Collects the role data a game reports in thirteen string fields, each filled by its own setter,
 * with no getters. No setter validates or converts its value, so the object holds exactly what the
 * game passed. checkDefaultValue then turns any field that is still null into an empty string.
 */
package com.bririnix.gamesdk.api.bean.params;

/**
 * The player's role for submitRoleInfo. type: "0" create role, "2" enter the game server, another value a level-up.
 */
public class GameRoleParams {

    private String type;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Values such as balance, level or power are kept as text and never parsed here, so no range
     * or number format is enforced.
     */
    private String savedBalance;
    private String partyName;
    private String vipLevel;
    private String roleGender;
    private String rolePower;
    private String roleCreateTime;
    /**
     * The two time fields are free strings; no date format is checked.
     */
    private String roleLevelTime;

    /** 上报类型 */
    public void setType(String type) {
        // A null argument is accepted and keeps the field null until checkDefaultValue replaces
        // it.
        this.type = type;
    }

    /** 区服ID */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /** 区服名称 */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /** 角色ID */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /** 角色名 */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /** 角色等级 */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /** 角色游戏币余额 */
    public void setSavedBalance(String savedBalance) {
        this.savedBalance = savedBalance;
    }

    /** 公会名称 */
    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /** VIP等级 */
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /** 角色性别 */
    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    /** 角色战力 */
    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    /** 角色创建时间 */
    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    /** 角色升级时间 */
    public void setRoleLevelTime(String roleLevelTime) {
        this.roleLevelTime = roleLevelTime;
    }

    /**
     * Puts "" in each field the game left unset, so every key reaches the project.
     */
    public void checkDefaultValue() {
        // Each field is tested on its own, so a field that was set, even to an empty string, keeps
        // its value and only null becomes "". For example, with only roleId set to "42", the call
        // leaves roleId as "42" and turns the other twelve fields into "". A second call changes
        // nothing more.
        if (type == null) {
            type = "";
        }
        if (serverId == null) {
            serverId = "";
        }
        if (serverName == null) {
            serverName = "";
        }
        if (roleId == null) {
            roleId = "";
        }
        if (roleName == null) {
            roleName = "";
        }
        if (roleLevel == null) {
            roleLevel = "";
        }
        if (savedBalance == null) {
            savedBalance = "";
        }
        if (partyName == null) {
            partyName = "";
        }
        if (vipLevel == null) {
            vipLevel = "";
        }
        if (roleGender == null) {
            roleGender = "";
        }
        if (rolePower == null) {
            rolePower = "";
        }
        if (roleCreateTime == null) {
            roleCreateTime = "";
        }
        if (roleLevelTime == null) {
            roleLevelTime = "";
        }
    }
}
