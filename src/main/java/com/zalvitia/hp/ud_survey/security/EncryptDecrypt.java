package com.zalvitia.hp.ud_survey.security;

/**
 * Held by the login screens (field ED); none of them calls a member of it.
 */
public class EncryptDecrypt {
}
