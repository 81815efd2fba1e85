/*
 * Acts as an ExtractorsFactory for FLV streams, taking its extractor array from a static
 * FlvExtractor method and handing the two configuration setters and the URI overload, together
 * with this factory, to static helpers.
 */
package androidx.media3.extractor.flv;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/** Factory for {@link FlvExtractor} instances. */
public final class a implements ExtractorsFactory {

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
      boolean textTrackTranscodingEnabled) {
    return f.for_(this, textTrackTranscodingEnabled);
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
    return f.new_(this, subtitleParserFactory);
  }

  @Override
  public final Extractor[] createExtractors() {
    return FlvExtractor.if__2();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    // Whatever array the helper returns for this uri and map is passed back unchanged.
    return f.if__2(this, uri, map);
  }
}
