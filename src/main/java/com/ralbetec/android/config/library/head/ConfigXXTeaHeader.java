package com.ralbetec.android.config.library.head;

import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;

/**
 * The config service's request header: the app's product, keys and the channel, as the business
 * platform's.
 */
public class ConfigXXTeaHeader extends AppBusinessXXTeaHeader {
}
