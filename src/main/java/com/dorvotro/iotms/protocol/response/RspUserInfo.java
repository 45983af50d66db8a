/*
 * Holds the signed-in user's profile: id, names, mobile, avatar, creation time, role and
 * permission names, site count and role type. The outer class and DataBean both implement
 * Serializable, since Java serialization needs every object reachable from the one written.
 */
package com.dorvotro.iotms.protocol.response;

import java.io.Serializable;

/**
 * Reply of GET /v1.0/user/info; passed to UserFragment as Serializable.
 */
public class RspUserInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String username;
        private String realname;
        private String mobile;
        private String avatar;
        private String created_at;
        private String role_name;
        private String permission_name;
        private int site_count;
        /**
         * An int kept apart from role_name; this class gives its values no meaning, so compare it
         * only with values the reply defines.
         */
        private int role_type;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getPermission_name() {
            return permission_name;
        }

        public int getSite_count() {
            return site_count;
        }

        public int getRole_type() {
            return role_type;
        }
    }
}
