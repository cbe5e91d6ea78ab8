/*
 * One constant per reason phone service registration can end up without success. The constants
 * cover credentials, device and line registration, network and host resolution, certificates, and
 * server or policy limits.
 */
package com.talsavex.androidsdk.auth

/**
 * Why the phone service could not register with the UC server.
 */
enum class PhoneServiceRegistrationFailureReason {
    /**
     * Unknown is declared first, so it has ordinal 0 and comes first in values(); reordering
     * changes every ordinal.
     */
    Unknown, None, Registering, WaitingForConfigFile, NotStarted, NoNetwork, Failover, Fallback, RegAllFailed, Shutdown, LogoutReset,
    InvalidCredentials, NoCredentialsConfigured, PhoneAuthenticationFailure, PhoneAuthenticationRequired, LineRegistrationFailure,
    RegisteredElsewhere, NoRemoteDestinationAvailable, CouldNotActivateRemoteDestination, NoDeviceConfigured, InvalidConfig, CouldNotConnect,
    /**
     * The DeviceReg-prefixed constants sit together, apart from the line and remote-destination
     * failures listed before them.
     */
    DeviceNotInService, DeviceRegTimedOut, DeviceRegDeviceAlreadyRegistered, DeviceRegCouldNotConnect, DeviceRegNoDevicesFound,
    DeviceRegAuthenticationFailure, DeviceRegSelectedDeviceNotFound, DeviceRegSelectedLineNotFound, DeviceRegCouldNotOpenDevice,
    DeviceRegCouldNotOpenLine, DeviceNotAuthorised, TLSFailure, IpModeMismatch, HostResolutionFailure, ServerError, RequireStorageHelper,
    DeviceConfigurationRetrievalTimedOut, EdgePhoneModeNotSupported, EdgeIpModeNotSupported, NoHttpHelperAvailable,
    CTIUnableToVerifyCertificate, FIPSNoCertificateVerifier, NoCertificateVerifier, P2PHybridNotSupported, DisabledByMRAPolicy,
    DeviceMaxConnectionReached, UltrasoundCapturerOccupied, DirectoryLoginNotAllowed
}
