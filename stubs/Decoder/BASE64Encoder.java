// Stand-in for Decoder.BASE64Encoder (a copy of sun.misc.BASE64Encoder shipped in a jar the app used):
// Base64 text of bytes, broken into 76-character lines as that encoder does.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(bytes);
    }
}
