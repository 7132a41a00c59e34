package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.crypto;

/**
 * Sukhi Parivar's name for the HimParivar services' encryption (its callers talk to the same servers as
 * landrecord's AESCrypto): the same cipher, key and IV.
 */
public class AESCryptoSP extends com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto {
}
