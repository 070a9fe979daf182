/*
 * Copies a decoded UserItem into a new User field by field, writing accountId as its decimal
 * string and resolving roleCode through UserRole.getRole. isInternationalUser, externalId and
 * externalAccountId are not carried over.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.melrotro.viper.model.UserRole
import com.melrotro.viper.model.`object`.User

internal fun UserItem.toUser() : User {
    return User().apply {
        id = this@toUser.id
        accountId = this@toUser.accountId.toString()
        firstName = this@toUser.firstName
        lastName = this@toUser.lastName
        email = this@toUser.email
        phone = this@toUser.phone
        smsCarrier = this@toUser.carrier
        username = this@toUser.username
        timezone = this@toUser.timezone
        // An empty roleCode, which is the default when the JSON lacks the key, gives a null
        // userRole without calling getRole.
        userRole = if(this@toUser.roleCode.isNotEmpty()) UserRole.getRole(this@toUser.roleCode) else null
        isSmsNotificationEnabled = this@toUser.smsEnabled
        isEmailNotificationEnabled = this@toUser.emailEnabled
        isPushNotificationEnabled = this@toUser.pushEnabled
        isRealTimeStatusNotifications = this@toUser.statusPushEnabled
        securityRoleIds = this@toUser.roles
    }
}
