// Stand-in for the NetEase room kit (NERoom) request authorization: the app key and the account
// credentials every room server request carries (headers AppKey and Authorization).
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization

interface AuthorizationProvider {
  val appKey: String

  /** Value of the Authorization header: "userUuid:token". */
  val authorization: String
}

/** The logged-in account of this app. */
class AccountAuthorizationProvider(override val appKey: String, val userUuid: String, token: String) :
    AuthorizationProvider {
  override val authorization = "$userUuid:$token"
}

/** An account of another app, for joining that app's rooms. */
class CrossAppAuthorizationProvider(authorization: NECrossAppAuthorization) :
    AuthorizationProvider by AccountAuthorizationProvider(authorization.appKey, authorization.user, authorization.token)
