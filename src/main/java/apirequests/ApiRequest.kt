package apirequests

/** A request sent through the API client. */
interface ApiRequest
