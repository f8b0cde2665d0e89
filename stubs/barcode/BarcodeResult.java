package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

/** Stand-in for ZXing's Result as R8 left its private fields read directly (text, format, rawBytes, metadata). */
public class BarcodeResult {
    public String text;
    public BarcodeFormat format;
    public byte[] rawBytes;
    public Map<ResultMetadataType, Object> metadata;
}
