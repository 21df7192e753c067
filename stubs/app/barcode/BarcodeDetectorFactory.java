// Stand-in for ML Kit barcode scanning (not served): frames are decoded with ZXing.
package app.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.animation.Barcode;
import app.mlkit.MlInputImage;

/**
 * Stands in for ML Kit's barcode detector (not served): decodes the frame with ZXing (served).
 * A frame without a code gives an empty list, as ML Kit does.
 */
public final class BarcodeDetectorFactory {
    private final BarcodeDetectorKey key;

    public BarcodeDetectorFactory(BarcodeDetectorKey key) {
        this.key = key;
    }

    public List<Barcode> detect(MlInputImage input) {
        LuminanceSource source = luminance(input);
        if (source == null) {
            return Collections.emptyList();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (key.qrOnly) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        MultiFormatReader reader = new MultiFormatReader();
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            barcodes.add(new Barcode(result.getText(), result.getBarcodeFormat().name()));
        } catch (NotFoundException e) {
            // no code in this frame
        } catch (Exception e) {
            // a code was seen but could not be read (checksum or format error): nothing this frame
        }
        return barcodes;
    }

    private static LuminanceSource luminance(MlInputImage input) {
        if (input.bitmap != null) {
            Bitmap bitmap = input.bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        Image image = input.image;
        if (image == null) {
            return null;
        }
        // The Y plane of YUV_420_888 is the luminance ZXing reads; QR codes decode in any rotation.
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rowStride = plane.getRowStride();
        int height = Math.min(input.height, data.length / Math.max(rowStride, 1));
        return new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, Math.min(input.width, rowStride), height, false);
    }
}
