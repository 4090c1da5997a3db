// Stand-in for Firebase's FirebaseOptions (see iid/FirebaseInstanceId): the app's Firebase project settings.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public static final class Builder {
        private String applicationId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /** The database, storage and project settings name services the app doesn't use. */
        public Builder setDatabaseUrl(String databaseUrl) {
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            return this;
        }

        /** A token is asked for with its sender (FirebaseInstanceId.getToken). */
        public Builder setGcmSenderId(String gcmSenderId) {
            return this;
        }

        public Builder setProjectId(String projectId) {
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
