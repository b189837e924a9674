package com.talnonia.service.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送service
 */
public class JPushService extends JCommonService {
}
