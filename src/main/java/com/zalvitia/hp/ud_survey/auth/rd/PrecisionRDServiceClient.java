/*
 * Finds a biometric RD service listening on a loopback port, sends it device-info and capture
 * requests, and computes WADH hashes for capture options. The constructor schedules
 * DisvoverRDService every 3 seconds on a single-thread executor, starting at once. Each pass
 * probes ports 11100 to 11120 with the custom RDSERVICE HTTP verb. On the first READY reply, the
 * helper writes the static CAPTURE_URL and DEVICEINFO_URL. DeviceInfo, BioCapture and DemoCapture
 * send their requests to those static URLs, which stay empty strings until such a reply is found.
 * Capture replies are XML that the helper turns into PidData.
 */
package com.zalvitia.hp.ud_survey.auth.rd;

import Decoder.BASE64Encoder;

import android.os.Build;

import com.zalvitia.hp.ud_survey.auth.HashGenerator;
import com.zalvitia.hp.ud_survey.auth_util.Base64New;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PrecisionRDServiceClient {
    
    
public static String BASE_URL="http://127.0.0.1:";
    
public static String RDS_INFO_VERB="RDSERVICE";
public static String DEVICE_INFO_VERB="DEVICEINFO";
public static String CAPTURE_INFO_VERB="CAPTURE";

/**
 * Static and public, so every instance shares one pair of URLs;
 * PrecisionRDServiceClientHelper.formRequestURL writes them and the capture and device-info
 * methods read them.
 */
public static String CAPTURE_URL="";
public static String DEVICEINFO_URL="";

/**
 * A single thread means the scheduled discovery passes run one after another and never overlap
 * each other.
 */
ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
Runnable periodicTask;

public PrecisionRDServiceClient()
{
    // Re-discover the RD service every 3 seconds
    periodicTask = new Runnable() {
        public void run() {
            DisvoverRDService();
        }
    };

    // With zero initial delay the first pass starts immediately. At a fixed rate, a pass that
    // takes longer than 3 seconds delays the next one instead of running alongside it.
    executor.scheduleAtFixedRate(periodicTask, 0, 3, TimeUnit.SECONDS);
}
/**
 * Returns "READY" for the first port, in ascending order, whose reply parses with a non-empty info
 * attribute and a READY status, so the lowest ready port wins; otherwise it returns "N".
 */
public String DisvoverRDService() {
		
		try {
        int port;
        // Scan the local port range reserved for RD services
        for (port = 11100; port <= 11120; port++) {
		// Each port has its own try, so a refused connection on one port is logged and the scan
		// moves on to the next port.
		try {
			
			
			PrecisionRDServiceClientHelper rdhelper = new PrecisionRDServiceClientHelper();
                        RDInfo rdsinfo = new RDInfo();
			
			
			com.sun.jersey.api.client.config.ClientConfig config = new com.sun.jersey.api.client.config.DefaultClientConfig();
                        // HttpURLConnection accepts only the standard HTTP methods. This Jersey
                        // property lets the URL-connection handler send custom verbs such as
                        // RDSERVICE, DEVICEINFO and CAPTURE.
                        config.getProperties().put(com.sun.jersey.client.urlconnection.URLConnectionClientHandler.PROPERTY_HTTP_URL_CONNECTION_SET_METHOD_WORKAROUND, true);
			Client c = Client.create(config);              
			WebResource r = c.resource(BASE_URL+port);
         	String response=r.method("RDSERVICE",String.class);
				
				String sport = Integer.toString(port);
				if(response!=null && !response.isEmpty())
				{
					 
				    
					 rdsinfo = rdhelper.splitRDInfo(response);
					
					// This test ignores case, but formRequestURL compares the status with exact
					// equals. A reply of "ready" therefore returns READY here, while the shared
					// URLs are cleared.
					if(rdsinfo.rdInfo!=null && !rdsinfo.rdInfo.isEmpty() && rdsinfo.rdStatus.equalsIgnoreCase("READY"))
					{
						
                                                rdhelper.formRequestURL(rdsinfo, sport);
                                                System.out.println(response);
						return "READY";
					}
					
					
				}
				
			
			
			
			}
			catch(Exception e)
			{
				System.out.println("Exception"+e.getMessage());
			}
        }
		
        if(port>11120)
        {
        	System.out.println("No RDService Found");
        	return "N";
        }
		
        }catch(Exception e)
        {
            e.printStackTrace();
        }
		return "N";
	}
	
	
	
	
	
	/**
	 * Sends the DEVICEINFO verb to the discovered URL. Returns the reply body, or "" when the
	 * request throws.
	 */
	public String DeviceInfo()
	{
		
		String strDeviceInfo = "";
                try
                { 
                com.sun.jersey.api.client.config.ClientConfig config = new com.sun.jersey.api.client.config.DefaultClientConfig();
                config.getProperties().put(com.sun.jersey.client.urlconnection.URLConnectionClientHandler.PROPERTY_HTTP_URL_CONNECTION_SET_METHOD_WORKAROUND, true);
		Client c = Client.create(config);  
            	WebResource r = c.resource(DEVICEINFO_URL);
            	strDeviceInfo=r.method(DEVICE_INFO_VERB,String.class);
                if(strDeviceInfo!=null && !strDeviceInfo.isEmpty())
				{
					System.out.println("DeviceInfo :- \n"+strDeviceInfo);
				}
                }
                catch(Exception e)
                {
                     
                }
                return strDeviceInfo;
    }
	
	
	/**
	 * Asks for one finger (fCount=1) in environment PP, with the given wadh in the options. If the
	 * request fails, strCaptureInfo stays "" and fetchPidBlock returns a default PidData.
	 */
	public PidData BioCapture(String wadh) {
		
	 String strCaptureInfo = "";
        try
        {
		 
            // wadh is inserted into the attribute without escaping, so it must not contain a
            // double quote; Base64 output from generateWadh contains none.
            String pidOpts="<PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" env=\"PP\"  wadh=\""+wadh+"\" /><Demo></Demo> </PidOptions>";
		   
            com.sun.jersey.api.client.config.ClientConfig config = new com.sun.jersey.api.client.config.DefaultClientConfig();
            config.getProperties().put(com.sun.jersey.client.urlconnection.URLConnectionClientHandler.PROPERTY_HTTP_URL_CONNECTION_SET_METHOD_WORKAROUND, true);
			Client c = Client.create(config); 
               	WebResource r = c.resource(CAPTURE_URL);
			// The third argument is the request body, so the PidOptions XML travels as the entity
			// of the CAPTURE request.
			strCaptureInfo =r.method(CAPTURE_INFO_VERB,String.class,pidOpts);
       
				if(strCaptureInfo!=null && !strCaptureInfo.isEmpty())
				{
                                    System.out.println("DeviceInfo :- \n"+strCaptureInfo);
				}
                }
        catch(Exception e)
        {
          
        }
      
    	PidData pidData=fetchPidBlock(strCaptureInfo);
    	return pidData;
    }

	/**
	 * Same request as BioCapture, but with fCount=0, environment P and no wadh attribute.
	 */
	public PidData DemoCapture(String argName, String argValue) {
		String strCaptureInfo = "";
		try
		{
			
		          String pidOpts="<PidOptions ver=\"1.0\"> <Opts fCount=\"0\" fType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" env=\"P\" /> </PidOptions>";
		                com.sun.jersey.api.client.config.ClientConfig config = new com.sun.jersey.api.client.config.DefaultClientConfig();
		                config.getProperties().put(com.sun.jersey.client.urlconnection.URLConnectionClientHandler.PROPERTY_HTTP_URL_CONNECTION_SET_METHOD_WORKAROUND, true);
		                
				Client c = Client.create(config);
				WebResource r = c.resource(CAPTURE_URL);
				strCaptureInfo =r.method(CAPTURE_INFO_VERB,String.class,pidOpts);
		   
				if(strCaptureInfo!=null && !strCaptureInfo.isEmpty())
				{
					System.out.println("DeviceInfo :- \n"+strCaptureInfo);
				}
		}
		catch (Exception ex)
                {
                    ex.printStackTrace();
                }
			
		
		PidData pidData=fetchPidBlock(strCaptureInfo);
		return pidData;
	}
        
        /**
         * Builds ver, then "F" and "O" when requested, then Y or N for each of the four flags. For
         * example, ver "2.5" with only isBio and rc true gives "2.5FYNNN". The result is SHA-256
         * hashed and Base64 encoded.
         */
        public String generateWadh(String ver, boolean isBio, boolean isOtp, boolean rc, boolean lr, boolean dec, boolean pfr)
        {
            String wadh = ver;
            if(isBio)
                wadh += "F";
            if(isOtp)
                wadh += "O";
            if(rc)
                wadh += "Y";
            else
                wadh += "N";
            if(lr)
                wadh += "Y";
            else
                wadh += "N";
            if(dec)
                wadh += "Y";
            else
                wadh += "N";
            if(pfr)
                wadh += "Y";
            else
                wadh += "N";
            System.out.println("WADH-->" + wadh);
            String out = "";
            HashGenerator hs = new HashGenerator();
            // This HashGenerator digest uses the platform default charset. On KitKat and later it
            // is replaced below; on older releases it is the value returned.
            byte[] hash = hs.generateSha256Hash(wadh.getBytes());
            out =  new BASE64Encoder().encode(hash);
            System.out.println("through BC: "+out);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses UTF-8 bytes, which equal the default-charset bytes above for ASCII input such
            // as the letters built here.
            hash=digest.digest(wadh.getBytes(StandardCharsets.UTF_8));
            }
            out =  new BASE64Encoder().encode(hash);
            System.out.println("Through Digest: "+out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } 
            
            return out;
    }
        
	
	
	/**
	 * The helper keeps no state, so a new instance for each call changes nothing.
	 */
	public PidData fetchPidBlock(String pidData){
		
               PrecisionRDServiceClientHelper rdhelper = new PrecisionRDServiceClientHelper();
                PidData pidata = rdhelper.splitPIDBlock(pidData);
                return pidata;
               

    }
    /**
     * Runs one discovery pass on the caller's thread, separately from the scheduled passes, and
     * either may write the shared URLs.
     */
    public void init()
	{
            DisvoverRDService();
        }

     /**
      * Mode letters come in the order F, I, O. The method throws if no mode is chosen or rc is
      * false, so the rc character is always "Y". For example, "2.5" with fingerprint, otp and rc
      * gives "2.5FOYNNN" before hashing.
      */
     public static String getKycWadh(String kycVersion, boolean fingerprint, boolean iris, boolean otp, boolean rc, boolean lr, boolean de, boolean pfr) throws Exception {
        String ra = "";
        if (fingerprint) {
            ra = ra + "F";
        }
        if (iris) {
            ra = ra + "I";
        }
        if (otp) {
            ra = ra + "O";
        }
        if (ra.length() == 0) {
            throw new Exception("Atleast on the resindet authenticaiton mode should be allowed (otp or fingerprint or iris");
        }
        if (!rc) {
            throw new Exception("Invalid Resident consent");
        }
        String lrkycWadh="";
        String data = kycVersion +  ra + (rc ? "Y" : "N") + (lr ? "Y" : "N") + (de ? "Y" : "N") + (pfr ? "Y" : "N");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        lrkycWadh = Base64New.encode(digest.digest(data.getBytes()));
        System.out.println("Through alden class--: "+lrkycWadh);
        return lrkycWadh;
    }
	
    
	
	
}
