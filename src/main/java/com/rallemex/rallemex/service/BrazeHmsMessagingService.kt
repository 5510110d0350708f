/*
 * A messaging service that adds nothing to BaseHmsMessagingService and inherits all of its
 * behaviour.
 */
package com.rallemex.rallemex.service

import app.push.BaseHmsMessagingService

class BrazeHmsMessagingService : BaseHmsMessagingService()
