// Stand-in for the QQ open SDK (not served by any registry here): a sign-in error (the stand-in never reports one).
package com.tencent.tauth;

public class UiError {
}
