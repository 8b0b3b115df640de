// Stand-in for the security collector SDK's names of device-info items (the ones the device-info cache asks its filter about).
package com.didichuxing.security.safecollector;

public enum DeviceInfoNameEnum {
    appName, appVersionName, appVersionIssue, appVersionCode, packageName, deviceId, customId, model, brand, osVersion,
    cpu, isRoot, totalSpace, totalDisk, cpuSerialNo, emulatorType, macAddress, screenSize, screenWidth, screenHeight,
    pixels, countryCode, locale, utcOffset, mcc, mnc, networkOperator, simCarrier
}
