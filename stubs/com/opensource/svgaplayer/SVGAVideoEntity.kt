// Stand-in for the SVGA animation player (not served): a decoded animation file; holds its bytes, renders nothing.
package com.opensource.svgaplayer

class SVGAVideoEntity(val data: ByteArray) {
    var antiAlias: Boolean = true
}
