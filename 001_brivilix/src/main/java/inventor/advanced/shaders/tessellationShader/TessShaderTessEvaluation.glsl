#version 410 compatibility
// placeholder shader stage: the stand-in renderer runs no shader
void main()
{
}
