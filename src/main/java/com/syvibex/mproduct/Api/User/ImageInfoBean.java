package com.syvibex.mproduct.Api.User;

public class ImageInfoBean {
}
