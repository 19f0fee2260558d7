/*
 * Makes ImageDecoder produce software-allocated, mutable bitmaps, so callers receive pixels in CPU
 * memory that can be edited or copied instead of a hardware bitmap.
 */
package app.share

import android.graphics.ImageDecoder
import android.graphics.ImageDecoder.OnHeaderDecodedListener

class DecoderHeaderListener : OnHeaderDecodedListener{

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.isMutableRequired = true
    }

}
