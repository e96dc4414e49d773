#version 410 compatibility
// placeholder vertex shader: the stand-in renderer runs no shader
void main()
{
  gl_Position = ftransform();
}
