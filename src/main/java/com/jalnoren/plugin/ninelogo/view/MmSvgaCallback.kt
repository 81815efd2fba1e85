package com.jalnoren.plugin.ninelogo.view

import com.jalnoren.plugin.ninelogo.databinding.ViewSixLogoLandscapeBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays the landscape wall's mm cartoon once parsed; a parse error leaves it empty.
 */
class MmSvgaCallback(private val binding: ViewSixLogoLandscapeBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.mmCartoonView.setVideoItem(videoItem)
        binding.mmCartoonView.startAnimation()
    }

    override fun onError() {
    }
}
