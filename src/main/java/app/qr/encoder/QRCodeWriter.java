package app.qr.encoder;

import d.b.d.b.b_2;
import d.b.d.c_2;
import d.b.d.f.b.d_2;
import d.b.d.f.b.g_2;
import d.b.d.i_2;
import d.b.d.j_2;

import java.util.Map;

/**
 * Renders the encoded matrix into a bitmap of at least the requested size. The symbol is scaled by
 * a whole-number factor and centred.
 */
public final class QRCodeWriter implements i_2 {
  private static final int QUIET_ZONE_SIZE = 4;

  @Override
  public b_2 a(String contents, d.b.d.a_2 format, int width, int height, Map<c_2, ?> hints)
      throws j_2 {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != d.b.d.a_2.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // A width or height of 0 is allowed. It yields the smallest output that still fits the symbol
    // plus its quiet zone.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions are too small: " + width + 'x' + height);
    }

    d.b.d.f.a.a_2 errorCorrectionLevel = d.b.d.f.a.a_2.L;
    int quietZone = QUIET_ZONE_SIZE;
    if (hints != null) {
      if (hints.containsKey(c_2.ERROR_CORRECTION)) {
        errorCorrectionLevel = d.b.d.f.a.a_2.valueOf(hints.get(c_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(c_2.MARGIN)) {
        // The margin hint is read through toString(), so any value whose text is a decimal integer
        // works. Other text throws NumberFormatException.
        quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
      }
    }

    g_2 code = d_2.a(contents, errorCorrectionLevel, hints);
    return renderResult(code, width, height, quietZone);
  }

  private static b_2 renderResult(g_2 code, int width, int height, int quietZone) {
    d.b.d.f.b.b_2 input = code.a();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.c();
    int inputHeight = input.b();
    // The quiet zone is added on both sides. For example, a 21-module matrix with a quiet zone of
    // 4 gives qrWidth 29.
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // One factor serves both axes so that modules stay square. For example, 200x200 with qrWidth
    // 29 gives 200 / 29 = 6.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

    // The padding centres only the scaled matrix, so it absorbs both the quiet zone and the
    // rounding slack. For example, (200 - 21 * 6) / 2 = 37.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    b_2 output = new b_2(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.a(inputX, inputY) == 1) {
          output.a(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

}
