package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/**
 * An answer envelope whose Data is a list.
 */
public class BBListResponse<T> extends BBResponse<List<T>> {
}
