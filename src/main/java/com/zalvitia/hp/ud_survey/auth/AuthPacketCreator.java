/*
 * Checks caller input and hands it to Encrypter, which produces request XML for the OTP,
 * demographic, biometric and KYC flows. A separate pair of methods wraps an already built auth
 * packet in a Kyc envelope. Most create methods follow the same order: reject null or empty inputs
 * and a missing key file by throwing Exception, read the key file into bytes for
 * Encrypter.SetPubKey, then take a local timestamp and usually a transaction id before calling
 * Encrypter. The OTP request and biometric methods skip the key file. No state lives in the class;
 * every call builds its own Encrypter and reads the key again.
 */
package com.zalvitia.hp.ud_survey.auth;

import com.zalvitia.hp.ud_survey.auth_util.AadhaarValidator;
import com.zalvitia.hp.ud_survey.auth_util.Base64New;

import java.io.File;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Builds Aadhaar auth, KYC and OTP request XML packets,
 * encrypted with the UIDAI public key.
 * 
 * @see AadhaarValidator
 *
 */
public class AuthPacketCreator {

    /**
     * Puts an existing auth packet inside a Kyc element. The attributes ver, ra, rc, lr, de, pfr
     * and appId are copied from the arguments as given. The packet goes into the Rad child,
     * encoded with the platform default charset and then Base64. On any failure the exception text
     * is printed and returned in place of the XML.
     */
    private String generateKYCPacketPreProd(String appId, String ekycAuthPacketPreProd, String version,String authenticationType, String concent,String localLang, String de, String pfr) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            serializer = factory.newSerializer();
            serializer.setOutput(writer);
            // Writes the XML declaration with UTF-8 and standalone set to yes, ahead of the root
            // element.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "Kyc");
            serializer.attribute("","ver",version);
            serializer.attribute("","ra",authenticationType);
            serializer.attribute("","rc",concent);
            serializer.attribute("","lr",localLang);
            serializer.attribute("","de",de);
            serializer.attribute("","pfr",pfr);
            serializer.attribute("","appId",appId);
            serializer.startTag("", "Rad");
            // The packet is embedded as Base64 text, so its own XML markup is not escaped or
            // parsed as child elements.
            serializer.text( Base64New.encode(ekycAuthPacketPreProd.getBytes()) );
            serializer.endTag("", "Rad");
            serializer.endTag("", "Kyc");



        } catch (Exception ex) {
            // The printed message and the returned toString both come from the same exception. The
            // toString form also carries the exception class name.
            System.out.println(ex.getLocalizedMessage());
            return ex.toString();
        }

        return writer.toString();
    }

    /**
     * Builds the same envelope as generateKYCPacketPreProd from the same arguments. Given equal
     * input, both return identical XML.
     */
    public String generateKYCPacketProd(String appId, String ekycAuthPacketPreProd, String version,String authenticationType, String concent,String localLang, String de, String pfr) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            serializer = factory.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "Kyc");
            serializer.attribute("","ver",version);
            serializer.attribute("","ra",authenticationType);
            serializer.attribute("","rc",concent);
            serializer.attribute("","lr",localLang);
            serializer.attribute("","de",de);
            serializer.attribute("","pfr",pfr);
            serializer.attribute("","appId",appId);
            serializer.startTag("", "Rad");
            serializer.text( Base64New.encode(ekycAuthPacketPreProd.getBytes()) );
            serializer.endTag("", "Rad");
            serializer.endTag("", "Kyc");



        } catch (Exception ex) {
            System.out.println(ex.getLocalizedMessage());
            return ex.toString();
        }

        return writer.toString();
    }

    /**
     * Checks each input in a fixed order and throws on the first failure: number, key path, key
     * file existence, name, sub-AUA code, AUA code, then licence key. It then loads the key into a
     * fresh Encrypter and asks for the pre-production KYC XML. The call passes a new timestamp, a
     * txn id from createTxn and the caller's OTP transaction id.
     */
    private  String createKYCPacketWithOTPPreProduction(String licenceKeyKuaPreProd,String aadhaarNumber, String residentName, String otpVal, String txnCode, String keyPatheKycPreProd, String appId, String acCode, String subAUACode, String TransactionIdOtp)
            throws Exception {
        if (aadhaarNumber == null || aadhaarNumber.isEmpty()) {
            // The message repeats the rejected value, so a null shows as the word null.
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNumber);
        }
        // getDataAsLong turns non-numeric input into 0 before AadhaarValidator sees it.
        if ((aadhaarNumber.trim().length() != 12 || aadhaarNumber.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNumber.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNumber);
        }
        if (keyPatheKycPreProd == null || keyPatheKycPreProd.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }
        // Existence is checked here so a missing key is reported with its path. Without this, the
        // failure would surface later inside readFileToByteArray.
        if(!new File(keyPatheKycPreProd).exists()){
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }

        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }
        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }
        if (acCode == null || acCode.isEmpty()) {
            throw new Exception("AUA Code should not be null or empty :" + acCode);
        }

        if (licenceKeyKuaPreProd == null || licenceKeyKuaPreProd.isEmpty()) {
            throw new Exception("Licence Key Should not be empty. Please add a valid KUA Licence Key:" + licenceKeyKuaPreProd);
        }
        String authXML = "";
        Encrypter encrypter = new Encrypter();
        // FileUtils reads the whole key file into memory, and the raw bytes go to SetPubKey. The
        // same path is also passed on to Encrypter as an argument.
        byte[] buff = FileUtils.readFileToByteArray(new File(keyPatheKycPreProd));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        // txnCode is forwarded to Encrypter unchanged, alongside the txn id generated here from
        // the clock.
        String txnId = createTxn(txnCode);
        authXML = encrypter.generateAuthPacketPreProductionXmlKyc(licenceKeyKuaPreProd, aadhaarNumber,
                residentName, otpVal, txnCode, keyPatheKycPreProd, appId, acCode,subAUACode,
                ctime, txnId,TransactionIdOtp);
        return authXML;
    }

    /**
     * Public entry for the OTP-based KYC packet. It runs the same checks as the private
     * pre-production method and also calls generateAuthPacketPreProductionXmlKyc, forwarding the
     * caller's OTP transaction id.
     */
    public  String createKYCPacketWithOTPProduction_(String licenceKeyKuaPreProd,String aadhaarNumber, String residentName, String otpval, String txnCode, String keyPatheKycPreProd, String appId, String acCode, String subAUACode, String TransactionIdOtp)
            throws Exception {
        if (aadhaarNumber == null || aadhaarNumber.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNumber);
        }
        if ((aadhaarNumber.trim().length() != 12 || aadhaarNumber.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNumber.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNumber);
        }
        if (keyPatheKycPreProd == null || keyPatheKycPreProd.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }
        if(!new File(keyPatheKycPreProd).exists()){
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }
        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }
        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }
        if (acCode == null || acCode.isEmpty()) {
            throw new Exception("AUA Code should not be null or empty :" + acCode);
        }

        if (licenceKeyKuaPreProd == null || licenceKeyKuaPreProd.isEmpty()) {
            throw new Exception("Licence Key Should not be empty. Please add a valid KUA Licence Key:" + licenceKeyKuaPreProd);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(keyPatheKycPreProd));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        String txnId = createTxn(txnCode);
        authXML = encrypter.generateAuthPacketPreProductionXmlKyc(licenceKeyKuaPreProd,aadhaarNumber,
                residentName,otpval,txnCode,keyPatheKycPreProd,appId,acCode,subAUACode,
                ctime,txnId,TransactionIdOtp);
        return authXML;
    }

    /**
     * Same checks and key loading, but takes no OTP transaction id. It calls
     * generateAuthPacketProductionXmlKyc, whose only txn id is the one createTxn builds here.
     */
    private  String createKYCPacketWithOTPProduction(String licenceKeyKuaPreProd,String aadhaarNumber, String residentName, String otpval, String txnCode, String keyPatheKycPreProd, String appId, String acCode, String subAUACode)
            throws Exception {
        if (aadhaarNumber == null || aadhaarNumber.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNumber);
        }
        if ((aadhaarNumber.trim().length() != 12 || aadhaarNumber.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNumber.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNumber);
        }
        if (keyPatheKycPreProd == null || keyPatheKycPreProd.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }

        if(!new File(keyPatheKycPreProd).exists()){
            throw new Exception("Public Key file is invalid :" + keyPatheKycPreProd);
        }

        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        if (acCode == null || acCode.isEmpty()) {
            throw new Exception("AUA Code should not be null or empty :" + acCode);
        }

        if (licenceKeyKuaPreProd == null || licenceKeyKuaPreProd.isEmpty()) {
            throw new Exception("Licence Key Should not be empty. Please add a valid KUA Licence Key:" + licenceKeyKuaPreProd);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(keyPatheKycPreProd));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        String txnId = createTxn(txnCode);
        authXML = encrypter.generateAuthPacketProductionXmlKyc(licenceKeyKuaPreProd,aadhaarNumber,residentName,otpval,txnCode,keyPatheKycPreProd,appId,acCode,subAUACode,ctime,txnId);
        return authXML;
    }

    /**
     * Checks only the number and the sub-AUA code, then has Encrypter build the OTP request. No
     * key file is read. The AUA code, licence key, appId, txnCode and uidType pass through
     * unchanged and are not checked here.
     */
    public String createOTPRequest(String aadhaarNo, String subAUACode, String auacode, String licenceKeyAuaOTP, String appId, String txnCode, String uidType) throws Exception {
        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }
        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }
        Encrypter encrypter = new Encrypter();
        return encrypter.createOTPRequestPacket(aadhaarNo, subAUACode, auacode, licenceKeyAuaOTP, appId, txnCode, uidType);
    }

    /**
     * Demographic auth for production. After the checks and key loading, it asks Encrypter for a
     * packet with the flags true, false, false, a null OTP and empty strings for the four trailing
     * arguments.
     */
    public String createDemoAuthPacketProduction(String licence, String aadhaarNo, String residentName, String publicKeyFile, String subAUACode, String appId, String txnCode, String gender, String DOB, String Age) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }

        if (publicKeyFile == null || publicKeyFile.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if(!new File(publicKeyFile).exists()){
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(publicKeyFile));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        String txnId = createTxn(txnCode);
        // The three booleans mark the kind of request. The flags are true, false, false here;
        // createOtpAuthPacket sends false, true, false and createOtpKYCPacket sends false, true,
        // true.
        authXML = encrypter.generateAuthPacketProductionXml(licence,residentName, aadhaarNo, true, false, false, subAUACode, appId, txnId, null, ctime, publicKeyFile, "", "", "", "");
        return authXML;
    }
    /**
     * Like createDemoAuthPacketProduction, but it carries an OTP. It sends the flags true, true,
     * false, the caller's otp and the caller's transaction string, through
     * generateAuthPacketOTPProductionXml.
     */
    public String createDemoAuthPacketOTPProduction(String licence, String aadhaarNo, String residentName, String publicKeyFile, String subAUACode, String appId, String txnCode, String gender, String DOB, String Age, String otp, String transaction) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }

        if (publicKeyFile == null || publicKeyFile.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if(!new File(publicKeyFile).exists()){
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(publicKeyFile));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        createTxn(txnCode);
        // The txn id sent is the caller's transaction string, not a newly generated one.
        authXML = encrypter.generateAuthPacketOTPProductionXml(licence,residentName,aadhaarNo,true,true,
                false,subAUACode,appId,transaction,otp,ctime,publicKeyFile,"","","","");
        return authXML;
    }

    /**
     * Pre-production twin of createDemoAuthPacketProduction. It has the same checks, the same
     * flags and the same empty trailing arguments, but routes to
     * generateAuthPacketPreProductionXml.
     */
    public String createDemoAuthPacketPreProduction(String licence, String aadhaarNo, String residentName, String publicKeyFile, String subAUACode, String appId, String txnCode, String gender, String DOB, String Age) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }
        if (publicKeyFile == null || publicKeyFile.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }
        if(!new File(publicKeyFile).exists()){
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if (residentName == null || residentName.isEmpty()) {
            throw new Exception("Name should not be null or empty :" + residentName);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(publicKeyFile));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        String txnId = createTxn(txnCode);
        // The argument order matches the production call: name before number, then the flags,
        // sub-AUA code, appId, txn id, a null OTP, timestamp and key path.
        authXML = encrypter.generateAuthPacketPreProductionXml(licence, residentName, aadhaarNo, true, false, false, subAUACode, appId, txnId, null, ctime, publicKeyFile, "", "", "", "");

        return authXML;
    }


    /**
     * Checks only the number and the sub-AUA code and reads no key file. Encrypter builds the
     * biometric packet from env and the isIris and isFmr choices, with the caller's txnCode and
     * appId passed as given.
     */
    public String createBioAuthPacket(String aadhaarNo, String subAUACode, String txnCode, String env,boolean isIris,boolean isFmr,String appId) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }
        String authXML = "";
        Encrypter encrypter = new Encrypter();

        authXML = encrypter.generateBioAuthPacketXml(aadhaarNo, subAUACode, appId, txnCode, env, isIris, isFmr);

        return authXML;
    }

    /**
     * OTP auth. Unlike the demo methods, it also rejects a null or empty otpValue and does not
     * require a name. It sends the caller's txnId directly, a fresh timestamp, null for the
     * resident name and three trailing fields, and an empty last argument.
     */
    public String createOtpAuthPacket(String aadhaarNo, String otpValue, String publicKeyFile, String subAUACode, String txnId, String ts, String appId) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }
        if (publicKeyFile == null || publicKeyFile.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }
        if(!new File(publicKeyFile).exists()){
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        // The OTP check comes after the key file checks, so a missing key is reported before a
        // missing OTP.
        if (otpValue == null || otpValue.isEmpty()) {
            throw new Exception("OTP Value should not be null or empty :" + otpValue);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(publicKeyFile));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        authXML = encrypter.generateAuthPacketProductionXml("YOUR_AUA_LICENCE_KEY", null, aadhaarNo, false, true, false, subAUACode, appId, txnId, otpValue, ctime, publicKeyFile, null, null, null, "");

        return authXML;
    }

    /**
     * Same checks and call as createOtpAuthPacket, except the third flag is true and WADH is
     * passed as the last argument. WADH is passed through without being checked.
     */
    public String createOtpKYCPacket(String aadhaarNo, String otpValue, String publicKeyFile, String subAUACode, String txnId, String ts, String appId,String WADH) throws Exception {

        if (aadhaarNo == null || aadhaarNo.isEmpty()) {
            throw new Exception("Aadhaar/VID No should not null or empty:" + aadhaarNo);
        }
        if ((aadhaarNo.trim().length() != 12 || aadhaarNo.trim().length() != 16)
                && !AadhaarValidator.isValidAadhaarNo(getDataAsLong(aadhaarNo.trim()))) {
            throw new Exception("Aadhaar/VID No is not valid :" + aadhaarNo);
        }
        if (publicKeyFile == null || publicKeyFile.isEmpty()) {
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }
        if(!new File(publicKeyFile).exists()){
            throw new Exception("Public Key file is invalid :" + publicKeyFile);
        }

        if (otpValue == null || otpValue.isEmpty()) {
            throw new Exception("OTP Value should not be null or empty :" + otpValue);
        }

        if (subAUACode == null || subAUACode.isEmpty()) {
            throw new Exception("Sub AUA Code should not be null or empty :" + subAUACode);
        }

        String authXML = "";
        Encrypter encrypter = new Encrypter();
        byte[] buff = FileUtils.readFileToByteArray(new File(publicKeyFile));
        encrypter.SetPubKey(buff);
        String ctime = getCurrentTimestamp();
        authXML = encrypter.generateAuthPacketProductionXml("YOUR_AUA_LICENCE_KEY", null, aadhaarNo, false, true, true, subAUACode, appId, txnId, otpValue, ctime, publicKeyFile, null, null, null,WADH);

        return authXML;
    }

    public String createOtpKYCPacketRes(String aadhaarNo, String otpValue, String publicKeyFile, String subAUACode, String txnId, String ts, String appId) throws Exception {
        String KYCXML = "";
        createOtpAuthPacket(aadhaarNo, otpValue, publicKeyFile, subAUACode, txnId, ts, appId);
        return KYCXML;
    }


    /**
     * Parses the trimmed number as a long. Any parse failure, such as letters, spaces inside the
     * number or a value beyond the Long range, yields 0. Example: "1234 5678 9012" fails to parse
     * and gives 0, while "123456789012" gives that value, since a long holds up to 19 digits.
     */
    private long getDataAsLong(String aadhaarNoVal) {
        long aadhaarNo = 0;
        try {
            aadhaarNo = Long.parseLong(aadhaarNoVal);
        } catch (Exception e) {
            // Nothing to do
        }
        return aadhaarNo;

    }

    /**
     * Formats the device's local time as yyyy-MM-dd HH:mm:ss and swaps the space for T, giving
     * yyyy-MM-ddTHH:mm:ss with no zone offset or milliseconds. A new SimpleDateFormat is made on
     * each call, so concurrent callers share no formatter.
     */
    private static String getCurrentTimestamp() {
        DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        String ctime = dfm.format(date).replace(" ", "T");
        return ctime;
    }

    /**
     * Builds the id from the clock as yyMMddHHmmssSSSS followed by D, 17 characters in all. SSSS
     * pads the milliseconds to four digits, so 45 ms becomes 0045. Two calls within the same
     * millisecond return the same id.
     */
    private static String createTxn(String aua) {
        Date dNow = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmssSSSS");
        String time = f.format(dNow.getTime());
        Random r = new Random();
        String txn = time + "D";

        return txn;
    }
}
