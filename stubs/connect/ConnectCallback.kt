// Stand-in for Huawei Mobile Services' connect callback: the client it reports to.
package connect

import com.huawei.hms.api.HuaweiApiClientImpl

class ConnectCallback(@JvmField val client: HuaweiApiClientImpl?)
