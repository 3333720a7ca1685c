// Working replacement for Fresco 0.12's JpegTranscoder, whose native library does not load on the JVM host: turns and scales a JPEG with the JDK.
package com.facebook.imagepipeline.nativecode;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JpegTranscoder {
    /** Writes the JPEG read from in, scaled by scaleNumerator/8 and turned clockwise by rotationAngle, at quality. */
    public static void transcodeJpeg(InputStream in, OutputStream out, int rotationAngle, int scaleNumerator, int quality)
            throws IOException {
        BufferedImage source = ImageIO.read(in);
        if (source == null) {
            throw new IOException("not a picture");
        }
        int width = (source.getWidth() * scaleNumerator + 7) / 8;
        int height = (source.getHeight() * scaleNumerator + 7) / 8;
        boolean sideways = rotationAngle % 180 != 0;
        BufferedImage result = new BufferedImage(sideways ? height : width, sideways ? width : height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.translate(result.getWidth() / 2.0, result.getHeight() / 2.0);
        g.rotate(Math.toRadians(rotationAngle));
        g.translate(-width / 2.0, -height / 2.0);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        ImageOutputStream stream = ImageIO.createImageOutputStream(out);
        writer.setOutput(stream);
        writer.write(null, new IIOImage(result, null, null), param);
        writer.dispose();
        stream.close(); // flushes into out, which stays open
    }
}
