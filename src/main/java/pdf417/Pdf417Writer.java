/*
 * Encodes text as a PDF417 symbol and renders it into a padded i8.b_2 pixel matrix. a checks the
 * format and applies the hints to a z8.d_2 encoder and to the margin and error-correction
 * defaults. encodeLowLevel then picks an orientation and an integer scale, and buildBarcodeMatrix
 * copies the chosen byte matrix into the output with the margin on every side.
 */
package pdf417;

import androidx.appcompat.app.t_2;

import b8.a_2;
import b8.g_2;
import b8.v_2;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements v_2 {

  @Override
  public i8.b_2 a(String contents, a_2 format, int width, int height, Map hints) {
    if (format != a_2.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    z8.d_2 encoder = new z8.d_2();
    // Defaults used when no hint overrides them: error-correction level 2 and a margin of 30 on
    // each side.
    int errorCorrectionLevel = 2;
    int margin = 30;
    if (hints != null) {
      if (hints.containsKey(g_2.PDF417_COMPACT)) {
        encoder.h(Boolean.parseBoolean(hints.get(g_2.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(g_2.PDF417_COMPACTION)) {
        // valueOf needs the exact z8.c_2 constant name; any other string throws
        // IllegalArgumentException.
        encoder.i(z8.c_2.valueOf(hints.get(g_2.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(g_2.PDF417_DIMENSIONS)) {
        // a dimensions hint is not supported and always fails
        t_2.a(hints.get(g_2.PDF417_DIMENSIONS));
        throw null;
      }
      if (hints.containsKey(g_2.MARGIN)) {
        // Margin and error-correction hints are parsed from their toString form, so a non-numeric
        // value throws NumberFormatException.
        margin = Integer.parseInt(hints.get(g_2.MARGIN).toString());
      }
      if (hints.containsKey(g_2.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(g_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(g_2.CHARACTER_SET)) {
        // An unknown or malformed charset name makes Charset.forName throw before encoding starts.
        Charset charset = Charset.forName(hints.get(g_2.CHARACTER_SET).toString());
        encoder.j(charset);
      }
    }
    return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  public static i8.b_2 encodeLowLevel(z8.d_2 encoder, String contents,
                                          int errorCorrectionLevel, int width, int height, int margin) {
    encoder.e(contents, errorCorrectionLevel);

    // The byte matrix returned for arguments 1 and 4 sets the base size from which orientation and
    // scale are computed.
    byte[][] originalScale = encoder.f().b(1, 4);

    boolean rotated = false;
    // XOR rotates only when the requested box and the matrix disagree in orientation: width 200,
    // height 400 with a 100-column, 20-row matrix gives true ^ false, so it becomes 20 columns by
    // 100 rows.
    if (height > width ^ originalScale[0].length < originalScale.length) {
      originalScale = rotateMatrix(originalScale);
      rotated = true;
    }

    int scaleX = width / originalScale[0].length;
    final int scaleY = height / originalScale.length;
    // Continuing the example, scaleX = 200 / 20 = 10 and scaleY = 400 / 100 = 4, so scale is 4;
    // the margin plays no part in this fit.
    int scale = Math.min(scaleX, scaleY);

    // At scale 1 or 0 the base matrix is used as is, so the output can exceed the requested width
    // and height.
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.f().b(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return buildBarcodeMatrix(scaledMatrix, margin);
    }
    return buildBarcodeMatrix(originalScale, margin);
  }

  /**
   * Turns the matrix a quarter turn clockwise: row y becomes column rows - 1 - y, so 2 rows by 3
   * columns become 3 rows by 2 columns with the first row on the right; needs at least one row.
   */
  public static byte[][] rotateMatrix(byte[][] matrix) {
    byte[][] result = new byte[matrix[0].length][matrix.length];
    for (int y = 0; y < matrix.length; y++) {
      int newX = matrix.length - y - 1;
      for (int x = 0; x < matrix[0].length; x++) {
        result[x][newX] = matrix[y][x];
      }
    }
    return result;
  }


  public static i8.b_2 buildBarcodeMatrix(byte[][] scaledMatrix,
                                                          int margin) {
    int matrixWidth = scaledMatrix[0].length + 2 * margin;
    int matrixHeight = scaledMatrix.length + 2 * margin;
    i8.b_2 matrix = new i8.b_2(matrixWidth, matrixHeight);
    matrix.b();
    // Input row y goes to output row matrix.h() - margin - 1 - y, so rows are laid down in reverse
    // order; only cells equal to 1 are set, each shifted right by the margin.
    for (int y = 0, yOutputOffset = matrix.h() - margin - 1; y < scaledMatrix.length; y++, yOutputOffset--) {
      byte[] scaledMatrixY = scaledMatrix[y];
      for (int x = 0; x < scaledMatrix[0].length; x++) {
        if (scaledMatrixY[x] == 1) {
          matrix.m(x + margin, yOutputOffset);
        }
      }
    }
    return matrix;
  }

}
