package com.jalnoren.bean;

import com.ralbetec.jalnoren.network.DefaultApiResponse;

/**
 * The platform's response envelope {ResultCode, ResultMessage, Data}.
 */
public class BaseRespBean<T> extends DefaultApiResponse<T> {
}
