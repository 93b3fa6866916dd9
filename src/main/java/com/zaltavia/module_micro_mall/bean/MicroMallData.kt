package com.zaltavia.module_micro_mall.bean

class MicroMallData {

    /**
     * One entry shown by QrCodeDialog: its name and the address of its QR code image.
     */
    data class MicroMallItem(val name: String, val qrcode: String)
}
