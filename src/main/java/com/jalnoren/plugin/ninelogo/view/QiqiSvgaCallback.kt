package com.jalnoren.plugin.ninelogo.view

import com.jalnoren.plugin.ninelogo.databinding.ViewSixLogoLandscapeBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays the landscape wall's qiqi cartoon once parsed; a parse error leaves it empty.
 */
class QiqiSvgaCallback(private val binding: ViewSixLogoLandscapeBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.qiqiCartoonView.setVideoItem(videoItem)
        binding.qiqiCartoonView.startAnimation()
    }

    override fun onError() {
    }
}
