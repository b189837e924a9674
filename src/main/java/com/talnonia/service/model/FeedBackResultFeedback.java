package com.talnonia.service.model;

/**
 * 意见反馈提交结果
 */
public class FeedBackResultFeedback {
}
