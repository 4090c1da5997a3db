/*
 * Decodes every PDF417 symbol that the detector reports in an image into an r_2 result. decode is
 * shared by the single-result path, which passes multiple=false and keeps only the first result.
 * Each result carries the decoder output, the symbol's eight points and the PDF_417 format, tagged
 * with an error-correction level and, when present, PdfResultMetadata. The width helpers bound the
 * codeword width from distances between point pairs before decoding.
 */
package pdf417;

import b8.a_2;
import b8.c_2;
import b8.d_2;
import b8.h_2;
import b8.m_2;
import b8.p_2;
import b8.r_2;
import b8.s_2;
import b8.t_2;

import i8.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import w8.j_2;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements p_2 {

  /**
   * Zero-length template for toArray, which then allocates a new array sized to the result list.
   */
  public static final r_2[] EMPTY_RESULT_ARRAY = new r_2[0];

  /**
   * Locates and decodes a PDF417 code in an image.
   */
  @Override
  public r_2 a(c_2 image)
      throws d_2, h_2, m_2 {
    return b(image, null);
  }

  @Override
  public r_2 b(c_2 image, Map hints)
      throws d_2, h_2, m_2 {
    // An empty array or a null first entry is turned into the exception returned by m_2.a().
    r_2[] result = decode(image, hints, false);
    if (result.length == 0 || result[0] == null) {
      throw m_2.a();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  public static r_2[] decode(c_2 image, Map hints, 
                    boolean multiple)
      throws d_2, h_2, m_2 {

    List results = new ArrayList<>();
    // Each list element is one symbol's point array; entries 4 to 7, plus width bounds computed
    // from all eight entries, go to the decode call.
    y8.b_2 detectorResult = y8.a_2.c(image, hints, multiple);
    for (t_2[] points : (List<t_2[]>) detectorResult.b()) {
      e_2 decoderResult = j_2.i(detectorResult.a(), points[4], points[5], points[6], points[7], getMinCodewordWidth(points), getMaxCodewordWidth(points));
      r_2 result = new r_2(decoderResult.h(), decoderResult.e(), points, a_2.PDF_417);
      result.h(s_2.ERROR_CORRECTION_LEVEL, decoderResult.b());
      // The cast assumes any metadata object is a PdfResultMetadata; a different type would throw
      // ClassCastException.
      PdfResultMetadata pdfr = (PdfResultMetadata) decoderResult.d();
      if (pdfr != null) {

        result.h(s_2.PDF417_EXTRA_METADATA, pdfr);
      }
      results.add(result);
    }
    return (r_2[]) results.toArray(EMPTY_RESULT_ARRAY);
  }

  /**
   * Null points give 0, so a missing pair cannot raise the maximum in getMaxCodewordWidth.
   */
  public static int getMaxWidth(t_2 p1, t_2 p2) {
    if (p1 == null || p2 == null) {
      return 0;
    }
    return (int) Math.abs(p1.c() - p2.c());
  }

  /**
   * Null points give Integer.MAX_VALUE, the opposite sentinel to getMaxWidth, for use in
   * getMinCodewordWidth.
   */
  public static int getMinWidth(t_2 p1, t_2 p2) {
    if (p1 == null || p2 == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(p1.c() - p2.c());
  }

  /**
   * Largest of four pair distances, with pairs (6,2) and (7,3) scaled by 17/18 in integer math;
   * distances 36, 36, 54, 54 give max(36, 51) = 51, since 54 * 17 / 18 = 51.
   */
  public static int getMaxCodewordWidth(t_2[] p) {
    return Math.max(
        Math.max(getMaxWidth(p[0], p[4]), getMaxWidth(p[6], p[2]) * 17 /
            18),
        Math.max(getMaxWidth(p[1], p[5]), getMaxWidth(p[7], p[3]) * 17 /
            18));
  }

  /**
   * Same four pairs but taking the smallest; distances 36, 40, 36, 40 scale the second and fourth
   * pairs to 34 and 37, so the result is 34.
   */
  public static int getMinCodewordWidth(t_2[] p) {
    return Math.min(
        Math.min(getMinWidth(p[0], p[4]), getMinWidth(p[6], p[2]) * 17 /
            18),
        Math.min(getMinWidth(p[1], p[5]), getMinWidth(p[7], p[3]) * 17 /
            18));
  }

}
