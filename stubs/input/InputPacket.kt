// Stand-in for CameraX's internal ProcessingNode.InputPacket (an image packet with its JPEG quality).
package input

import packets.ImagePacket

class InputPacket(@JvmField val imagePacket: ImagePacket, @JvmField val jpegQuality: Int)
