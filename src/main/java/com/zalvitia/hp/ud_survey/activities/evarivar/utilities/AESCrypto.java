package com.zalvitia.hp.ud_survey.activities.evarivar.utilities;

/**
 * eParivar's name for the HimParivar services' encryption: its callers (e-Kalyan, Pashudhan) talk to the same
 * servers as landrecord's AESCrypto, so it is the same cipher, key and IV.
 */
public class AESCrypto extends com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto {
}
