package com.zalvitia.hp.ud_survey.auth;

import Decoder.BASE64Encoder;

import android.os.Build;

import com.zalvitia.hp.ud_survey.auth.rd.PidData;
import com.zalvitia.hp.ud_survey.auth.rd.PrecisionRDServiceClient;
import com.zalvitia.hp.ud_survey.auth.rd.PrecisionRDServiceClientHelper;
import com.zalvitia.hp.ud_survey.auth.rd.RDInfo;
import com.zalvitia.hp.ud_survey.auth_util.Base64New;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RdServiceHandler {

	public static String BASE_URL = "http://127.0.0.1:"; // RDService base
															// address
	public static String RDS_INFO_VERB = "RDSERVICE"; // RD Service discover rest
														// verb for local
														// http service
	public static String DEVICE_INFO_VERB = "DEVICEINFO"; // RD Device info rest
															// verb for device
															// information
	public static String CAPTURE_INFO_VERB = "CAPTURE"; // RD Capture rest
														// verb
	public static String CAPTURE_URL = "rd/capture"; // RD Capture rest url

	/**
	 * Empty until DisvoverRDService copies it from PrecisionRDServiceClient.DEVICEINFO_URL.
	 */
	public static String DEVICEINFO_URL = ""; // RD Device info rest url for
												// device information

	public RdServiceHandler() {
	}

	/**
	 * Tries ports 11100 to 11120 in order and returns "READY" at the first one whose reply parses
	 * to a non-empty rdInfo with rdStatus READY, ignoring case; otherwise it returns "N". An
	 * exception on one port is logged and the next port is tried, and this includes a null
	 * rdStatus.
	 */
	public String DisvoverRDService() {
		try {

			int i = 0;
			for (i = 11100; i <= 11120; i++) {
				try {
					PrecisionRDServiceClientHelper rdhelper = new PrecisionRDServiceClientHelper();
					String response;
					final RDInfo rdsinfo = new RDInfo();
					// Configure client
					DefaultClientConfig config = new DefaultClientConfig();
					// Lets HttpURLConnection send non-standard method names such as RDSERVICE,
					// which it otherwise rejects.
					config.getProperties().put("com.sun.jersey.client.property.httpUrlConnectionSetMethodWorkaround", true);
					// Create client instance
					Client c = Client.create(config);
					// Set resource URL
					WebResource r = c.resource(BASE_URL + i);
					// Call Rest service
					response = r.method("RDSERVICE", String.class);
					String port = Integer.toString(i);

					if (null != response && !response.isEmpty()) {
						// Split the RDInfo to validate if it is ready
						RDInfo rdsinfo_1 = rdhelper.splitRDInfo(response);

						if (null != rdsinfo_1.rdInfo && !rdsinfo_1.rdInfo.isEmpty()) {
							if (rdsinfo_1.rdStatus.equalsIgnoreCase("READY")) {
								// Must come before the copy below, which reads
								// PrecisionRDServiceClient.DEVICEINFO_URL after this call.
								rdhelper.formRequestURL(rdsinfo_1, port);
								DEVICEINFO_URL = PrecisionRDServiceClient.DEVICEINFO_URL;

								System.out.println(response);
								CAPTURE_URL = BASE_URL + i + "/" + "rd/capture";
								return "READY";
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("Exception" +e.getMessage());
					continue;
				}

			}
			if (i > 11120) {
				System.out.println("No RDService Found");
				return "N";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "N";
		}
		return "N";
	}

	/**
	 * Returns the raw reply to DEVICEINFO. Any exception is swallowed and yields an empty string.
	 */
	public String DeviceInfo() {
		String strDeviceInfo = "";

		try {
			// Configure client
			DefaultClientConfig config = new DefaultClientConfig();
			config.getProperties().put("com.sun.jersey.client.property.httpUrlConnectionSetMethodWorkaround", true);
			// Create client instance
			Client c = Client.create(config);
			// Set resource URL
			WebResource r = c.resource(DEVICEINFO_URL);
			// Call Rest service
			strDeviceInfo = r.method(DEVICE_INFO_VERB, String.class);

			if (null != strDeviceInfo && !strDeviceInfo.isEmpty()) {
				System.out.println("DeviceInfo :- \n" + strDeviceInfo);
			}

		} catch (Exception e) {

		}

		return strDeviceInfo;

	}

	/**
	 * env and wadh go into the XML as-is, so neither may contain a double quote. On any exception
	 * the returned PidData has only hmac set, to CAPTURE_URL, "--" and the stack trace. Otherwise
	 * the reply is parsed by fetchPidBlock.
	 */
	public PidData BioCapture(String wadh, String env) {
		String strCaptureInfo;
		try {
			String pidOpts = "<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" env=\"" + env
					+ "\"  wadh=\"" + wadh + "\" /><Demo></Demo> </PidOptions>";

			// Configure client
			DefaultClientConfig config = new DefaultClientConfig();
			config.getProperties().put("com.sun.jersey.client.property.httpUrlConnectionSetMethodWorkaround", true);
			// Create client instance
			Client c = Client.create(config);
			// Set resource URL
			WebResource r = c.resource(CAPTURE_URL);
			// Call Rest service
			strCaptureInfo = r.method(CAPTURE_INFO_VERB, String.class, pidOpts);

			if (null != strCaptureInfo && !strCaptureInfo.isEmpty()) {
				System.out.println("DeviceInfo :- \n" + strCaptureInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			PidData pidData = new PidData();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			String sStackTrace = sw.toString(); // stack trace as a string
			pidData.setHmac(CAPTURE_URL + "--" + sStackTrace);
			return pidData;
		}

		PidData pidData = fetchPidBlock(strCaptureInfo);

		return pidData;
	}

	/**
	 * Sends fixed options with fCount 0 and env P. If the request throws, the empty string is
	 * still passed to fetchPidBlock.
	 */
	public PidData DemoCapture(String argName, String argValue) {
		String strCaptureInfo = "";

		try {

			String pidOpts = "<PidOptions ver=\"1.0\"> <Opts fCount=\"0\" fType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" env=\"P\" /> </PidOptions>";

			// Configure client
			DefaultClientConfig config = new DefaultClientConfig();
			config.getProperties().put("com.sun.jersey.client.property.httpUrlConnectionSetMethodWorkaround", true);
			// Create client instance
			Client c = Client.create(config);
			// Set resource URL
			WebResource r = c.resource(CAPTURE_URL);
			// Call Rest service
			strCaptureInfo = r.method(CAPTURE_INFO_VERB, String.class, pidOpts);

			if (null != strCaptureInfo && !strCaptureInfo.isEmpty()) {
				System.out.println("DeviceInfo :- \n" + strCaptureInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		PidData pidData = fetchPidBlock(strCaptureInfo);

		return pidData;
	}

	/**
	 * Appends F if isBio and O if isOtp, then Y or N for rc, lr, dec and pfr. For example, isBio
	 * and rc true with the rest false gives "2.1FYNNN".
	 */
	public String generateWadh(String ver, boolean isBio, boolean isOtp, boolean rc, boolean lr, boolean dec, boolean pfr) {

		String wadh = "2.1";

		if (isBio)
			wadh += "F";
		if (isOtp)
			wadh += "O";
		if (rc)
			wadh += "Y";
		else
			wadh += "N";
		if (lr)
			wadh += "Y";
		else
			wadh += "N";

		if (dec)
			wadh += "Y";
		else
			wadh += "N";

		if (pfr)
			wadh += "Y";
		else
			wadh += "N";

		String out = "";

		System.out.println("WADH-->" + wadh);

		HashGenerator hs = new HashGenerator();
		byte[] hash = hs.generateSha256Hash(wadh.getBytes());
		out = new BASE64Encoder().encode(hash);

		System.out.println("through BC: " + out);

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");

			// Below KitKat the HashGenerator result is encoded again. A NoSuchAlgorithmException
			// leaves out as the first encoding.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				hash = digest.digest(wadh.getBytes(StandardCharsets.UTF_8));
			}

			out = new BASE64Encoder().encode(hash);
			System.out.println("Through Digest: " + out);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return out;

	}

	public PidData fetchPidBlock(String pidData) {
		PidData pidata;
		PrecisionRDServiceClientHelper rdhelper = new PrecisionRDServiceClientHelper();
		pidata = rdhelper.splitPIDBlock(pidData);
		return pidata;
	}

	/**
	 * Runs discovery so the static URLs are set before DeviceInfo or a capture call.
	 */
	public void init() {
		String status = DisvoverRDService();
		if (status.equalsIgnoreCase("ready")) {
		}
	}

	public static String getKycWadh(String kycVersion, boolean fingerprint, boolean iris, boolean otp, boolean rc, boolean lr, boolean de, boolean pfr)
			throws Exception {
		String ra = "";
		if (fingerprint)
			ra = "F";
		if (iris)
			ra = ra + "I";
		if (otp)
			ra = ra + "O";
		if (ra.length() == 0)
			throw new Exception("Atleast on the resindet authenticaiton mode should be allowed (otp or fingerprint or iris");
		if (!rc)
			throw new Exception("Invalid Resident consent");

		String data = kycVersion + ra + (rc ? "Y" : "N") + (lr ? "Y" : "N") + (de ? "Y" : "N") + (pfr ? "Y" : "N");
		System.out.println("WADH:"+data);
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		String out = Base64New.encode(digest.digest(data.getBytes()));
		System.out.println("Through Sample class--: "+out);
		return out;
	}
}
