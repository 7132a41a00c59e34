/*
 * Process-wide holder for the result of the app login. getInstance creates one shared object on
 * first use, and callers fill it through setters. Of its own fields only the access token can be
 * read back. The nested User, UserRole and Office are holders that can only be written; User and
 * Office have short toString summaries.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

/** The app login's answer (/auth/app-login): tokens, the user and the office. One instance for the session. */
public class AuthResponse {

    /**
     * The instance lives as long as the process, and nothing here resets it, so values from one
     * login stay until they are overwritten.
     */
    private static AuthResponse instance;

    private String accessToken;
    private String refreshToken;
    private User user;
    private Office office;

    /**
     * The class-level lock makes the null check and the creation atomic, so two threads calling at
     * once still share a single object.
     */
    public static synchronized AuthResponse getInstance() {
        if (instance == null) instance = new AuthResponse();
        return instance;
    }

    /**
     * The token is null until setAccessToken is called, because getInstance never fills it.
     */
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    public void setUser(User user) { this.user = user; }

    public void setOffice(Office office) { this.office = office; }

    @Override
    public String toString() {
        // The tokens are left out of the string, so printing the object does not show them.
        return "AuthResponse{user=" + user + ", office=" + office + "}";
    }

    /**
     * User is filled only through setters; its toString shows only id, name, email and panchayat
     * code.
     */
    public static class User {
        private int id;
        private String name;
        private String email;
        private String phoneNumber;
        private boolean active;
        /**
         * role is an int kept alongside the fuller userRole object, and nothing here checks that
         * the two agree.
         */
        private int role;
        private String createdAt;
        private String updatedAt;
        /**
         * The LGD codes are Strings here, while AdditionalChargesEparivar stores its codes as
         * ints.
         */
        private String districtLgdCode;
        private String blockLgdCode;
        private String panchayatLgdCode;
        private UserRole userRole;

        public void setId(int id) { this.id = id; }
        public void setName(String name) { this.name = name; }
        public void setEmail(String email) { this.email = email; }
        public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
        public void setActive(boolean active) { this.active = active; }
        public void setRole(int role) { this.role = role; }
        public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
        public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
        public void setDistrictLgdCode(String districtLgdCode) { this.districtLgdCode = districtLgdCode; }
        public void setBlockLgdCode(String blockLgdCode) { this.blockLgdCode = blockLgdCode; }
        public void setPanchayatLgdCode(String panchayatLgdCode) { this.panchayatLgdCode = panchayatLgdCode; }
        public void setUserRole(UserRole userRole) { this.userRole = userRole; }

        @Override
        public String toString() {
            return "User{id=" + id + ", name=" + name + ", email=" + email + ", panchayat=" + panchayatLgdCode + "}";
        }
    }

    /**
     * UserRole has setters only and does not appear in User's toString.
     */
    public static class UserRole {
        private int id;
        private String name;
        private boolean active;

        public void setId(int id) { this.id = id; }
        public void setName(String name) { this.name = name; }
        public void setActive(boolean active) { this.active = active; }
    }

    public static class Office {
        private int id;
        private String name;
        private int districtId;
        private String description;
        /**
         * himAccessOfficeId is a String, while the office's own id and districtId are ints.
         */
        private String himAccessOfficeId;
        private boolean active;
        private String createdBy;
        private String updatedBy;
        private String createdAt;
        private String updatedAt;

        public void setId(int id) { this.id = id; }
        public void setName(String name) { this.name = name; }
        public void setDistrictId(int districtId) { this.districtId = districtId; }
        public void setDescription(String description) { this.description = description; }
        public void setHimAccessOfficeId(String himAccessOfficeId) { this.himAccessOfficeId = himAccessOfficeId; }
        public void setActive(boolean active) { this.active = active; }
        public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
        public void setUpdatedBy(String updatedBy) { this.updatedBy = updatedBy; }
        public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
        public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

        @Override
        public String toString() {
            // Only id and name are printed.
            return "Office{id=" + id + ", name=" + name + "}";
        }
    }
}
