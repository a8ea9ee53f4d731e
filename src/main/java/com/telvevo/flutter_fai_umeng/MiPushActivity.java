/*
 * Declares an empty package-private class with no members.
 */
package com.telvevo.flutter_fai_umeng;

class MiPushActivity {
}
