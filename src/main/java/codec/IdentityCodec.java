/*
 * Passes bytes through unchanged when encoding and decoding, lists codes 0 through 3 as supported,
 * and reports id 3. Stored as a cache row's date_version, that id sends load down the byte_data
 * branch.
 */
package codec;

import com.galtator.analysis.code.Decoder;
import com.galtator.analysis.code.Encoder;

import java.util.HashSet;
import java.util.Set;

public final class IdentityCodec implements Encoder, Decoder {

    public final HashSet<Integer> codes;

    public IdentityCodec() {
        super();
        this.codes = new HashSet<>();
        this.codes.add(0);
        this.codes.add(1);
        this.codes.add(2);
        this.codes.add(3);
    }


    @Override
    public Set<Integer> getCodes() {
        return codes;
    }


    @Override
    public int getId() {
        return 3;
    }


    @Override
    public byte[] encode(final byte[] data) {
        return data;
    }


    @Override
    public byte[] decode(final byte[] data) {
        return data;
    }


}
