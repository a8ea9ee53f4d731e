// Stands in for com.huawei.hms.push.RemoteMessage (Huawei push, not served); the code only passes it on.
package com.huawei.hms.push;

public class RemoteMessage {
}
