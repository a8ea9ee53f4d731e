package com.syvibex.mproduct.Api.InfoStream;

public class BannerInfoBean {
}
