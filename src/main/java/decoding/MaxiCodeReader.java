/*
 * Decodes a MaxiCode symbol from a binary image that contains the symbol alone and unrotated. It
 * finds the bounding box of the set pixels, samples a 30×33 module grid with odd rows offset by
 * half a module, and packs the modules into 144 six-bit codewords using the per-row position table
 * q2.b_2.k. dataDecoder.c runs on the first block, then twice on the rest with sizes that depend
 * on the mode in codeword 0. Modes 2 and 3 put postcode, country and service fields in front of
 * the decoded text, modes 4 and 5 decode text only, and other modes are rejected.
 */
package decoding;

import da.k_2;

import ea.a_2;
import ea.b_2;
import ea.h_2;
import ea.j_2;
import ea.l_2;
import ea.m_2;
import ea.n_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import q2.c_2;

import z8.d_2;

/**
 * Reads MaxiCode symbols in modes 2 to 5 from a pure, unrotated barcode image.
 */
public final class MaxiCodeReader implements j_2 {

  /**
   * Results carry no point locations, so one shared empty array is used for every result.
   */
  public static final n_2[] NO_POINTS = new n_2[0];
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  public final k_2 dataDecoder = new k_2();

  @Override
  public l_2 a(d_2 image) throws b_2, ea.d_2, h_2 {
    // Decoding without hints; b does not read the hints map.
    return b(image, null);
  }

  @Override
  public l_2 b(d_2 image, Map hints) throws b_2, ea.d_2, h_2 {
    ka.b_2 bitMatrix = image.c();

    // bounding box of all set modules
    int left = bitMatrix.t;
    int right = -1;
    int height = bitMatrix.u;
    int bottom = -1;
    int top = height;
    // Each row is scanned one 32-pixel word at a time. Any nonzero word updates top and bottom,
    // and its lowest and highest set bits can move left and right.
    for (int y = 0; y < height; y++) {
      for (int x32 = 0; x32 < bitMatrix.v; x32++) {
        int theBits = bitMatrix.w[y * bitMatrix.v + x32];
        if (theBits != 0) {
          if (y < top) {
            top = y;
          }
          if (y > bottom) {
            bottom = y;
          }
          int wordStart = x32 * 32;
          // Only a word that starts left of the current left edge can move that edge further left.
          if (wordStart < left) {
            int bit = 0;
            // Shifting left by 31 - bit keeps only bits 0 to bit, so the loop stops at the lowest
            // set bit; for example, 0b1000 in the word at pixel 64 gives left = 67.
            while ((theBits << (31 - bit)) == 0) {
              bit++;
            }
            if (wordStart + bit < left) {
              left = wordStart + bit;
            }
          }
          // A word whose last pixel is not past the current right edge cannot extend it, so it is
          // skipped.
          if (wordStart + 31 > right) {
            int bit = 31;
            // The unsigned shift finds the highest set bit; for example, 0b1000 gives bit 3.
            while ((theBits >>> bit) == 0) {
              bit--;
            }
            if (wordStart + bit > right) {
              right = wordStart + bit;
            }
          }
        }
      }
    }
    int[] enclosingRectangle;
    // With no set pixel, right stays -1, so the rectangle is null and the image is rejected below.
    if (right >= left && bottom >= top) {
      // Width and height are inclusive; for example, left 10 and right 109 give a width of 100.
      enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
    } else {
      enclosingRectangle = null;
    }

    if (enclosingRectangle == null) {
      throw h_2.v;
    }

    int rectLeft = enclosingRectangle[0];
    int rectTop = enclosingRectangle[1];
    int rectWidth = enclosingRectangle[2];
    int rectHeight = enclosingRectangle[3];

    // sample the module grid; odd rows are shifted by half a module
    int rowSize = (MATRIX_WIDTH + 31) / 32;
    int[] bits = new int[rowSize * MATRIX_HEIGHT];
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Each sample is taken at the middle of a row band; for example, with rectHeight 330, row 0
      // samples 5 pixels below the top and row 1 samples 15 pixels below it.
      int sampleY = (rectHeight / 2 + y * rectHeight) / MATRIX_HEIGHT + rectTop;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // With rectWidth 300, module 0 samples 5 pixels in on even rows and 10 pixels in on odd
        // rows, which is half a module further right.
        int sampleX = ((y & 1) * rectWidth / 2 + rectWidth / 2 + x * rectWidth) / MATRIX_WIDTH + rectLeft;
        if (bitMatrix.c(sampleX, sampleY)) {
          int index = x / 32 + y * rowSize;
          bits[index] = 1 << (x & 0x1f) | bits[index];
        }
      }
    }

    // map the sampled modules onto codeword bits
    byte[] rawBytes = new byte[144];
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // A negative entry marks a module that carries no codeword bit.
      int[] bitPositions = q2.b_2.k[y];
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        int bit = bitPositions[x];
        if (bit >= 0 && ((bits[x / 32 + y * rowSize] >>> (x & 0x1f)) & 1) != 0) {
          // Codeword bits are filled from the highest bit first; for example, bit index 7 goes to
          // codeword 1 with mask 1 << 4 = 16.
          int byteIndex = bit / 6;
          rawBytes[byteIndex] = (byte) ((byte) (1 << (5 - bit % 6)) | rawBytes[byteIndex]);
        }
      }
    }

    // This first block has to be handled before the mode is read, because the mode comes from
    // codeword 0.
    dataDecoder.c(rawBytes, 0, 10, 10, 0);
    // The mode is the low 4 bits of codeword 0.
    int mode = rawBytes[0] & 0x0F;
    byte[] resultBytes;
    switch (mode) {
    case 2:
    case 3:
    case 4:
      // Both layouts cover the 144 codewords: 20 + 84 + 40 for modes 2 to 4, and 20 + 68 + 56 for
      // mode 5.
      dataDecoder.c(rawBytes, 20, 84, 40, 1);
      dataDecoder.c(rawBytes, 20, 84, 40, 2);
      // 94 bytes are the first 10 codewords plus 84 from offset 20; mode 5 gives 10 + 68 = 78.
      resultBytes = new byte[94];
      break;
    case 5:
      dataDecoder.c(rawBytes, 20, 68, 56, 1);
      dataDecoder.c(rawBytes, 20, 68, 56, 2);
      resultBytes = new byte[78];
      break;
    default:
      throw ea.d_2.a();
    }

    System.arraycopy(rawBytes, 0, resultBytes, 0, 10);
    // Codewords 10 to 19 and those after the data part are not copied into the result bytes.
    System.arraycopy(rawBytes, 20, resultBytes, 10, resultBytes.length - 10);

    StringBuilder resultBuilder = new StringBuilder(144);

    switch (mode) {
    case 2:
    case 3:
      String postcode;
      if (mode == 2) {
        byte[] iso = new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
            18, 7, 8, 9, 10, 11, 12, 1, 2};
        int pc = c_2.k(resultBytes, iso);
        int pcLength = c_2.k(resultBytes, new byte[]{39, 40, 41, 42, 31, 32});
        // The zero pattern has only ten digits, so a longer length is rejected before substring
        // would go past its end.
        if (pcLength > 10) {
          throw ea.d_2.a();
        }
        // The postcode is zero-padded to the decoded length; for example, a length of 5 and a
        // value of 1234 give "01234".
        NumberFormat df = new DecimalFormat("0000000000".substring(0, pcLength));
        postcode = df.format(pc);
      } else {
        byte[] mt = new byte[]{39, 40, 41, 42, 31, 32};
        int ch1 = c_2.k(resultBytes, mt);
        byte[] b1 = new byte[]{33, 34, 35, 36, 25, 26};
        int ch2 = c_2.k(resultBytes, b1);
        byte[] b2 = new byte[]{27, 28, 29, 30, 19, 20};
        int ch3 = c_2.k(resultBytes, b2);
        byte[] b3 = new byte[]{21, 22, 23, 24, 13, 14};
        int ch4 = c_2.k(resultBytes, b3);
        byte[] b4 = new byte[]{15, 16, 17, 18, 7, 8};
        int ch5 = c_2.k(resultBytes, b4);
        byte[] b5 = new byte[]{9, 10, 11, 12, 1, 2};
        int ch6 = c_2.k(resultBytes, b5);
        char[] po = new char[6];
        po[0] = c_2.l[0].charAt(ch1);
        po[1] = c_2.l[0].charAt(ch2);
        po[2] = c_2.l[0].charAt(ch3);
        po[3] = c_2.l[0].charAt(ch4);
        po[4] = c_2.l[0].charAt(ch5);
        po[5] = c_2.l[0].charAt(ch6);
        postcode = String.valueOf(po);
      }
      // Country and service are padded to three digits; for example, 56 becomes "056".
      NumberFormat df = new DecimalFormat("000");
      String country = df.format(c_2.k(resultBytes, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
      String service = df.format(c_2.k(resultBytes, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
      resultBuilder.append(c_2.l(resultBytes, 10, 84));
      // When the text starts with this seven-character header, the fields are inserted at offset
      // 9, after the header and the two characters that follow it; otherwise they are placed at
      // the very start.
      if (resultBuilder.toString().startsWith("[)>\u001E01\u001D")) {
        resultBuilder.insert(9, postcode + "\u001D" + country + "\u001D" + service + '\u001D');
      } else {
        resultBuilder.insert(0, postcode + "\u001D" + country + "\u001D" + service + '\u001D');
      }
      break;
    case 4:
      resultBuilder.append(c_2.l(resultBytes, 1, 93));
      break;
    case 5:
      resultBuilder.append(c_2.l(resultBytes, 1, 77));
      break;

      default:
        break;
    }

    // String.valueOf never returns null, so the mode, for example "4", is always attached as
    // ERROR_CORRECTION_LEVEL.
    String ecLevel = String.valueOf(mode);

    l_2 result = new l_2(resultBuilder.toString(), resultBytes, NO_POINTS, a_2.MAXICODE);
    if (ecLevel != null) {
      result.b(m_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void c() {
    // Does nothing currently
  }

}
