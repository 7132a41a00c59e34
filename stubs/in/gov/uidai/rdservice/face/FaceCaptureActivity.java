// Stand-in for the UIDAI face RD app (AadhaarFaceRD), which answers the intent in.gov.uidai.rdservice.face.CAPTURE.
// There is no camera or liveness check here: a session "captures" one face image (a blank placeholder PNG) and
// answers, as the RD app does, with a PidData XML in the "response" extra (RESULT_OK), built from the "request"
// extra's PidOptions: the Pid block (ts, pidVer, wadh of the options; one FID Bio with the image) Base64 in Data,
// its SHA-256 in Hmac. Options that can't be read give Resp errCode 730.
package in.gov.uidai.rdservice.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public class FaceCaptureActivity extends Activity {

    private static final String FACE_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR4XmP4DwUMlDEA98A/wc+PQEwAAAAASUVORK5CYII=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String response;
        try {
            Element options = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(getIntent().getStringExtra("request")))).getDocumentElement();
            Element opts = (Element) options.getElementsByTagName("Opts").item(0);
            String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
            byte[] pid = ("<Pid ts=\"" + ts + "\" ver=\"" + opts.getAttribute("pidVer") + "\" wadh=\"" + opts.getAttribute("wadh")
                    + "\"><Bios><Bio type=\"FID\" posh=\"UNKNOWN\">" + FACE_PNG + "</Bio></Bios></Pid>").getBytes(StandardCharsets.UTF_8);
            String hmac = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pid), Base64.NO_WRAP);
            response = "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"0\" fType=\"0\" iCount=\"0\" iType=\"0\""
                    + " pCount=\"1\" pType=\"0\" nmPoints=\"0\" qScore=\"100\"/>"
                    + "<DeviceInfo dpId=\"UIDAI.UIDAI\" rdsId=\"FACE.ANDROID.STANDIN\" rdsVer=\"1.0\" mi=\"FACE_RD\"/>"
                    + "<Hmac>" + hmac + "</Hmac><Data type=\"X\">" + Base64.encodeToString(pid, Base64.NO_WRAP) + "</Data></PidData>";
        } catch (Exception e) {
            response = "<PidData><Resp errCode=\"730\" errInfo=\"Capture Failed: PidOptions not readable\"/></PidData>";
        }
        setResult(RESULT_OK, new Intent().putExtra("response", response));
        finish();
    }
}
