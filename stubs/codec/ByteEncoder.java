// Stand-in for the outside class codec.ByteEncoder: a Base64 encoder that wraps its output into lines of
// 76 characters separated by "\n", handing on to java.util.Base64.
package codec;

import java.nio.charset.Charset;
import java.util.Base64;

public class ByteEncoder {

	private static final Base64.Encoder ENCODER = Base64.getMimeEncoder(76, new byte[] { '\n' });

	public String encode(byte[] bytes) {
		return new String(ENCODER.encode(bytes), Charset.forName("US-ASCII"));
	}
}
